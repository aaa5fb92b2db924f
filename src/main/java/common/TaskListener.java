package common;

/**
 * Recover setting of a task listener: whether the state of a task that has none (e.g. the listener
 * came after the task started) is rebuilt from the task's breakpoint. Unset means off.
 */
public interface TaskListener {
   boolean isAlwaysRecoverAssistModel();

   /** Sets recovery on or off. */
   void setAlwaysRecoverAssistModel(boolean enabled);

   /** Sets recovery only when it has not been set yet. */
   void setAlwaysRecoverAssistModelIfNotSet(boolean enabled);
}
