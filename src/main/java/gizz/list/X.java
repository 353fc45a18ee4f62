/*
 * Shared constants: NicList, NicNode and NicIterator implement this interface so they can use
 * these strings unqualified as the messages of the plain Exceptions they throw, and DFLT_LINK as
 * their starting link mode. Callers catch Exception, so the message text is the only thing that
 * tells one failure from another.
 */
package gizz.list;

public interface X {

    // List Exceptions
    public static final String BAD_FIELD_IDX = "Invalid Field Index provided";
    public static final String IS_LOCKED = "Entity is locked, cannot change profile";
    public static final String NOT_LOCKED = "Entity is not locked, values are not meaningful";
    /**
     * Thrown by NicList.add for a null node and by NicNode.setThing for a null value; the NicNode
     * constructors still accept a null thing.
     */
    public static final String NULL_DATA = "Data provided is Null";
    public static final String BAD_DATA = "Data provided isn't valid";
    public static final String BAD_CLASS = "Value Type doesn't match profile";
    public static final String BAD_CLASSNAME = "Invalid classname";
    public static final String BAD_LENGTH = "Array Supplied has bad length";
    public static final String BAD_KEY = "Invalid Key index supplied";

    public static final String DFLT_FIELD = "";
    public static final String[] DFLT_TYPES = {
        "String", "Integer", "Decimal", "Boolean", "Entity"
    };
    public static final String[] DFLT_CLASSES = {
        "java.lang.String", "java.lang.Integer", "java.lang.Double", "java.lang.Boolean", "nic.entity.Entity"
    };
    /**
     * Both defaults read element 0 of the arrays above, "String" and "java.lang.String", so
     * reordering either array changes them.
     */
    public static final String DFLT_TYPE = DFLT_TYPES[0];
    public static final String DFLT_CLASS = DFLT_CLASSES[0];
    public static final int DFLT_KEY = -1;

    /**
     * Thrown by NicList.getNode, NicList.remove and NicIterator.get when index < 0 or index >=
     * length; for a 3-node list, index 3 fails.
     */
    public static final String BAD_LIST_IDX = "Invalid list index given";
    public static final String ITEM_NOT_FOUND = "Item not found";
    /**
     * NicIterator.first, last and next turn this exception into a false return.
     */
    public static final String EMPTY_LIST = "List is Empty";
    public static final String NOT_DLINK = "List is not Double Linked";
    public static final String NO_BEFORE = "No Before node";
    /**
     * getBefore and getAfter throw these at the ends of the chain, and the list code uses the
     * throw as its end signal: removing index 0 from a one-node list lands in the catch, which
     * sets first to null.
     */
    public static final String NO_AFTER = "No After node";
    /**
     * NicList.add throws this when the node's link mode differs from the list's.
     */
    public static final String BAD_LINK = "Link Mismatch";
    public static final String BEFORE_FIRST = "Iterator before first node";
    /**
     * The initial doubleLink of NicList and NicNode.
     */
    public static final boolean DFLT_LINK = true;

    // Entity Exceptions
    public static final String PROFILE_CLASS = "nic.entity.Profile";
    public static final String PROFILE_NOT_FOUND = "Given Profile not found";
    public static final String ENTITY_NOT_FOUND = "Given Entity not found";

    // Buttons and their functions
    //  Profiler
    public static final String ADD_FIELD = "AddField";
    public static final String REM_FIELD = "RemoveField";
    public static final String SWITCH_FIELD = "SwitchField";
    public static final String CHECK_SEL = "CheckSelect";
    public static final String LOCK_ENT = "LockEntity";
    public static final String UNLOCK_ENT = "UnlockEntity";
    public static final String SAVE_ENT = "SaveEntity";
    public static final String LOAD_ENT = "LoadEntity";
    public static final String LOAD_PROF = "LoadProfile";
    //  Searcher
    public static final String FIND_ENT = "FindEntity";
    public static final String DEL_ENT = "DeleteEntity";
    public static final String EMPTY_ENT = "EmptyEntity";

    //  User labels
    public static final int DFLT_TXT_LEN = 15;
    public static final String VALUE_NAME = "Value";

    // Profiler Errors
    public static final String SWITCH_NEEDS_2 = "Two fields must be selected to switch";
    public static final String REM_NEEDS_1 = "At least one field must be selected to remove";
    public static final String NAME_NULL = "Entity Name must not be empty";
    public static final String FIELD_NULL = "Entity Field Names must not be empty";
    public static final String LOCK_NO_FIELD = "Entity must have at least one field";
    public static final String DEL_MOD = "Entity must not have been modified between load and delete";
}
