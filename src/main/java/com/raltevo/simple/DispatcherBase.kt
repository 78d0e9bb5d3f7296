package com.raltevo.simple

/** The base BaseFragment extends; it declares nothing of its own. */
abstract class DispatcherBase

/** The second type BaseFragment joins; it declares nothing of its own. */
interface Lifecycle2
