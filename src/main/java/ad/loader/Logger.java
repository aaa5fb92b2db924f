package ad.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Logger {
    public void addAdapter(@NonNull LogAdapter logAdapter);

    public Logger clearContext();

    void verbose(@NonNull Object object, Object... args);

    public void wtf(@NonNull Object object, Object... args);

    public void debug(@NonNull Object object, Object... args);

    public void info(@NonNull Object object, Object... args);

    public void warn(@NonNull Object object, Object... args);

    public void error(@Nullable Throwable throwable, @NonNull Object object, Object... args);

    public void fatal(@NonNull Object object, Object... args);

    public void log(int priority, @Nullable Throwable throwable, @NonNull Object object, Object... args);

    public Logger tag(@Nullable String tag);

    public Logger withDefaultTag();

    @Deprecated
    public Logger resetTag();

    public Logger clearTag();

    public Logger reset();

    public Logger getLogger();
}
