package gizz.list;

/**
 * A 'node' in a list, can point to be both previous and after nodes. If used
 * with a single linked list, then it simply won't use the before pointers.
 *
 */
public class NicNode<T>
        implements X {

    /**
     * Defaults to true, so the one-argument constructor makes a doubly linked node. NicList.add()
     * rejects nodes whose type differs from the list's.
     */
    private boolean doubleLink = DFLT_LINK;          // Double Linked list
    private NicNode<T> before;                  // Previous node
    private NicNode<T> after;                   // Next node
    private T thing;                       // Data

    /**
     * Constructor, Creates a new instance of ListNode with the given data
     *
     * @param thing The information to hold in this object
     */
    public NicNode(T thing) {
        this.thing = thing;
        before = null;
        after = null;
    }

    /**
     * Constructor, Creates a new instance of ListNode with the given data and
     * linked type
     *
     * @param thing The information to hold in this object
     * @param doubleLinked True for double linked list node
     */
    public NicNode(T thing, boolean doubleLinked) {
        this(thing);
        doubleLink = doubleLinked;
    }

    /**
     * Sets the value of this object, sub-classes can override to return a more
     * specific type
     *
     * @param thing The information to hold in this object
     * @throws Exception when thing = null
     */
    public void setThing(T thing)
            throws Exception {

        // Only this setter rejects null. The constructors and empty() can still leave thing null.
        if (thing == null) {
            throw new Exception(NULL_DATA);
        }

        this.thing = thing;
    }

    /**
     * Returns the information stored within this object
     *
     * @return Return the T object currently held by this object
     */
    public T getThing() {
        return thing;
    }

    /**
     * Sets the (before) node value of this object
     *
     * @param node Saves the node as the previous node in the list
     * @throws Exception when the list is not double linked
     */
    public void setBefore(NicNode<T> node)
            throws Exception {

        // Singly linked nodes refuse a before link, which is why list code checks its own
        // doubleLink before calling this.
        if (!doubleLink) {
            throw new Exception(NOT_DLINK);
        }

        before = node;
    }

    /**
     * Get the pointer value to the previous node in the list
     *
     * @return The previous node in the list
     * @throws Exception when there isn't a previous node
     */
    public NicNode<T> getBefore()
            throws Exception {

        // Throws instead of returning null, so callers either test hasBefore() first or treat the
        // exception as reaching the front.
        if (before == null) {
            throw new Exception(NO_BEFORE);
        }

        return before;
    }

    /**
     * Tells if this node has a previous node
     *
     * @return True if there is a node previous to this one
     */
    public boolean hasBefore() {
        return (before != null);
    }

    /**
     * Save Node for the next node in the list
     *
     * @param node Node to save as the next node
     */
    public void setAfter(NicNode<T> node)
            throws Exception {

        // There is no check here: null is allowed and marks this node as the end of the chain.
        after = node;
    }

    /**
     * Get Node for the next node in the list
     *
     * @return The next node in the list
     * @throws Exception when there isn't a next node
     */
    public NicNode<T> getAfter()
            throws Exception {

        // This exception is how NicIterator.next() detects the end of the list.
        if (after == null) {
            throw new Exception(NO_AFTER);
        }

        return after;
    }

    /**
     * Tells if this node has a next node
     *
     * @return True if there is a node after this one
     */
    public boolean hasAfter() {
        return (after != null);
    }

    /**
     * Is this list double linked?
     *
     * @return True if the list is double linked
     */
    public boolean isDoubleLinked() {
        return doubleLink;
    }

    /**
     * Empties this node (previous/next nodes and data)
     */
    public void empty() {
        // Drops both links and the data, detaching this node. NicList.empty() calls it on every
        // node.
        before = null;
        after = null;
        thing = null;
    }
}
