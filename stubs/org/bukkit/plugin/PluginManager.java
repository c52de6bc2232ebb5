// Stand-in for Paper's server API: keeps the plug-ins and calls event handlers.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;

public class PluginManager {
    private record Handler(Listener listener, Method method, EventHandler annotation) {
    }

    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Plugin> enabled = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    public void enablePlugin(Plugin plugin) {
        plugins.add(plugin);
        enabled.add(plugin);
        plugin.onEnable();
    }

    /**
     * Keeps its handlers registered; Bukkit unregisters a disabled plug-in's listeners.
     */
    public void disablePlugin(Plugin plugin) {
        enabled.remove(plugin);
        plugin.onDisable();
    }

    public boolean isPluginEnabled(Plugin plugin) {
        return enabled.contains(plugin);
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
                // Rethrows and stops the event; Bukkit logs a handler's exception and goes on.
                throw new IllegalStateException(e.getCause());
            }
        }
    }
}
