/*
 * Job node that reports itself active with no node list; dispose detaches it from the job held in
 * job, which must be set before dispose or toString is called.
 */
package com.raltevo.simple

public abstract class JobNodeBase : CancellableHandler(), Job2, Incomplete {
    override val isActive: Boolean get() = true
    override val list: NodeList? get() = null

    lateinit var job: JobHolder2

    override fun dispose() {
        val jobLocal = job
        var state: Any
        // Retries until the state is no longer this node or the compare-and-set from this node to
        // NONE succeeds; if another thread changes the state first, the CAS fails and the loop
        // reads it again.
        while (true) {
            state = jobLocal.getState()
            if (state !is JobNodeBase) {
                if (state is Incomplete && state.list != null) {
                    remove()
                }
                return
            }
            if (state !== this) {
                return
            }
            if (JobHolder2.stateUpdater.compareAndSet(
                    jobLocal,
                    state,
                    JobState.NONE
                )
            ) break
        }
    }

    override fun toString(): String {
        val sb = java.lang.StringBuilder()
        sb.append(this.javaClass.getSimpleName())
        sb.append('@')
        sb.append(IdentityUtil.hashHex(this))
        sb.append("[job@")
        val jobLocal = job
        sb.append(IdentityUtil.hashHex(jobLocal))
        sb.append(']')
        return sb.toString()
    }
}
