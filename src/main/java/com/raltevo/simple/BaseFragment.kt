/*
 * Abstract base that combines DispatcherBase with the Lifecycle2 interface and adds no members of
 * its own.
 */
package com.raltevo.simple

internal abstract class BaseFragment : DispatcherBase(), Lifecycle2
