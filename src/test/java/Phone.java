import java.util.Collections;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts the Calculator MIDlet in MicroEmulator without a window and drives it as the phone does:
 * keys go through the display's event queue, soft-key commands to the current screen's listener.
 */
final class Phone {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, CLEAR = -8;

    /** A fresh install: the record store lives in memory, so each JVM starts with 10 evaluations. */
    static void start(String locale) {
        System.setProperty("java.awt.headless", "true");
        System.setProperty("microedition.locale", locale);
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Calculator"});
        sync();
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        return display().getCurrent();
    }

    /** Presses keys by code, one after the other. */
    static void press(int... codes) {
        for (int code : codes) {
            display().keyPressed(code);
            display().keyReleased(code);
            run(NOTHING);
        }
    }

    /** Types on the phone's keypad: digits, '*' and '#'. */
    static void type(String keys) {
        for (int i = 0; i < keys.length(); i++) {
            press(keys.charAt(i));
        }
    }

    /** Types keys on the input screen, selects Equals and reads the newest result. */
    static String evaluate(String keys) {
        type(keys);
        select("Equals");
        return Calculator.results[0];
    }

    /** Evaluates an expression with X and waits for its graph: Trace is offered once it is plotted. */
    static GraphPlotCanvas plot(String keys) {
        evaluate(keys);
        until("the plot", () -> command("Trace") != null);
        return (GraphPlotCanvas) current();
    }

    /** Selects the current screen's command with this label, as its soft key does. */
    static void select(final String label) {
        final Displayable screen = current();
        final Command command = command(label);
        if (command == null) {
            throw new AssertionError("no command " + label + " in " + commands());
        }
        run(new Runnable() {
            public void run() {
                display().commandAction(command, screen);
            }
        });
    }

    static Command command(String label) {
        for (Command command : screenCommands()) {
            if (command.getLabel().equals(label)) {
                return command;
            }
        }
        return null;
    }

    /** The labels of the current screen's commands, sorted. */
    static Vector<String> commands() {
        Vector<String> labels = new Vector<String>();
        for (Command command : screenCommands()) {
            labels.add(command.getLabel());
        }
        Collections.sort(labels);
        return labels;
    }

    /** The current screen's commands, read on the event thread, where paint changes them. */
    private static Vector<Command> screenCommands() {
        final Vector<Command> commands = new Vector<Command>();
        await(new Runnable() {
            public void run() {
                for (Object ui : display().getCurrentUI().getCommandsUI()) {
                    commands.add(((CommandUI) ui).getCommand());
                }
            }
        });
        return commands;
    }

    /** Waits, serving the event queue, until the condition holds: the graph plots as it paints. */
    static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            sync();
        }
    }

    /**
     * Runs on the display's event thread and waits until it, every event before it and the events
     * it put (a setCurrent is one) are done.
     */
    static void run(Runnable task) {
        await(task);
        sync();
    }

    static void sync() {
        await(NOTHING);
    }

    private static final Runnable NOTHING = new Runnable() {
        public void run() {
        }
    };

    private static void await(final Runnable task) {
        final boolean[] ran = new boolean[1];
        display().getDisplay().callSerially(new Runnable() {
            public void run() {
                try {
                    task.run();
                } finally {
                    synchronized (ran) {
                        ran[0] = true;
                        ran.notifyAll();
                    }
                }
            }
        });
        synchronized (ran) {
            long end = System.currentTimeMillis() + 10000;
            while (!ran[0] && System.currentTimeMillis() < end) {
                try {
                    ran.wait(100);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        if (!ran[0]) {
            throw new AssertionError("the display's event queue did not answer");
        }
    }
}
