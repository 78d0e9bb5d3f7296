/*
 * Joins Cancelable and Runnable so one object can be both run and cancelled.
 */
package com.raltevo.simple;

import anet.channel.request.Cancelable;

public interface CancelableRunnable extends Cancelable, Runnable {

}
