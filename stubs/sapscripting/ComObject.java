package sapscripting;

/**
 * An object of the SAP GUI scripting stand-in, as the JACOB stand-in's Dispatch reaches it.
 */
public interface ComObject {

    /** A method call or property read, as JACOB's invoke, getProperty and Dispatch.call make it. */
    int CALL = 0;
    /** A property write. */
    int PUT = 1;

    /**
     * Runs the member, matched without regard to case, with the given arguments; throws
     * ComFailException for a member or an argument the object does not take.
     */
    Object call(int kind, String member, Object[] args);
}
