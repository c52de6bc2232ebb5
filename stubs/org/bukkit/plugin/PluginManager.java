// Stand-in for Paper's server API: keeps the plug-ins and calls event handlers.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private record Handler(Listener listener, Method method, EventHandler annotation) {
    }

    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    public void enablePlugin(Plugin plugin) {
        plugins.add(plugin);
        plugin.onEnable();
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null) handlers.add(new Handler(listener, method, annotation));
        }
        handlers.sort(Comparator.comparing(handler -> handler.annotation().priority()));
    }

    public void callEvent(Event event) {
        for (Handler handler : handlers) {
            if (!handler.method().getParameterTypes()[0].isInstance(event)) continue;
            if (handler.annotation().ignoreCancelled() && event.isCancelled()) continue;
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e.getCause());
            }
        }
    }
}
