/*
 * Single-method task interface, with NoOpTask whose execute does nothing.
 */
package app.loader;

public interface Task {
    void execute();

    final class NoOpTask implements Task {
        @Override
        public void execute() {
        }
    }
}
