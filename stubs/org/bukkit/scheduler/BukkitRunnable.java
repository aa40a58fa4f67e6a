// Stand-in for the server API; a tick is 50 ms.
package org.bukkit.scheduler;

public abstract class BukkitRunnable extends java.util.TimerTask {
    final java.util.Timer timer = new java.util.Timer();
    /**
     * Runs on its own timer thread, not Bukkit's main server thread.
     */
    public void runTaskTimer(Object plugin, long delay, long period) { timer.schedule(this, delay * 50, period * 50); }
    public boolean cancel() { timer.cancel(); return super.cancel(); }
}
