package common;

/**
 * Recover setting of a task listener: whether the state of a task that has none (e.g. the listener
 * came after the task started) is rebuilt from the task's breakpoint. Unset means off.
 */
public interface TaskListener {
   boolean OooOOoo();

   /** Sets recovery on or off. */
   void OooOo(boolean enabled);

   /** Sets recovery only when it has not been set yet. */
   void OooOo0O(boolean enabled);
}
