/*
 * Stand-in for Forge's event bus: a listener receives each posted event of its parameter's type
 * (or a subtype), in the order listeners were added; canceled events reach no further listener.
 */
package net.minecraftforge.eventbus.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;

public interface IEventBus {
    /** The listener's event type is read from the lambda or function reference. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** Delivers the event and says whether it ended canceled. */
    boolean post(Event event);

    static IEventBus create() {
        record Listener(Class<?> type, Consumer<Event> consumer) { }
        List<Listener> listeners = new CopyOnWriteArrayList<>();
        return new IEventBus() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends Event> void addListener(Consumer<T> listener) {
                Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
                if (type == TypeResolver.Unknown.class) throw new IllegalArgumentException("Cannot tell the event type of " + listener);
                listeners.add(new Listener(type, (Consumer<Event>) listener));
            }

            @Override
            public boolean post(Event event) {
                for (Listener listener : listeners) {
                    if (event.isCanceled()) break;
                    if (listener.type().isInstance(event)) listener.consumer().accept(event);
                }
                return event.isCanceled();
            }
        };
    }
}
