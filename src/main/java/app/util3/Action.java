/*
 * Abstract unit of work whose subclasses supply the body of run, which takes and returns nothing.
 */
package app.util3;

public abstract class Action {

    public abstract void run();
}
