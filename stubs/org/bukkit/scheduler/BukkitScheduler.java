/* Stand-in for the Bukkit server API: runs the plug-ins' tasks on the server's ticks, 20 a second. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final List<Task> m_vTasks = new ArrayList<>();
	private long m_lTick;

	private static class Task {
		final Runnable m_Task;
		final long m_lPeriod;
		long m_lNext;

		Task(Runnable task, long next, long period) {
			m_Task = task;
			m_lNext = next;
			m_lPeriod = period;
		}
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		m_vTasks.add(new Task(task, m_lTick + delay, period));
		// The id is the count of tasks, so it can repeat, unlike Bukkit's ids.
		return m_vTasks.size();
	}

	/** Runs the task once */
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	/** Runs the tasks due on this tick; one that fails is told and the rest go on */
	public void tick() {
		for(Task t : m_vTasks.toArray(new Task[m_vTasks.size()])) {
			if(t.m_lNext <= m_lTick) {
				if(t.m_lPeriod == 0) {
					m_vTasks.remove(t);
				}
				t.m_lNext += t.m_lPeriod;
				try {
					t.m_Task.run();
				} catch(RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
		++m_lTick;
	}

	public void cancelAllTasks() {
		m_vTasks.clear();
	}
}
