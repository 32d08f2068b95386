/**
 * Template: test runs the subclass's doTest between log lines and returns testFlag, which starts
 * true.
 */
public abstract class TestSecurity {

    boolean testFlag = true;

    public boolean test() {
        System.out.println("<<<<<<<<Begin " + this.getClass().getName() + "<<<<");
        doTest();
        System.out.println("<<<<<<<<Finish " + this.getClass().getName() + " || Result " + testFlag);
        return testFlag;
    }

    protected abstract void doTest();
}
