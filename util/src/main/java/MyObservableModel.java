/*
 * Observable whose changeSomething flags a change and then notifies its registered observers;
 * setChanged must come first or notifyObservers does nothing.
 */
import java.util.Observable;

class MyObservableModel extends Observable {
    public void changeSomething() {
        setChanged();
        notifyObservers();
    }
}
