package push.notify.core.style.model.type;

/** Settings a notification style is made with; the big-picture style reads none of them. */
public class NotificationConfig {
}
