package gizz.list;

/**
 * An iterator for the NicList class. Allow sequential access to the list, and
 * a variety of other list access methods (see the methods list below this
 * class description).
 *
 * @param <T> Generic param, whatever you need.
 */
public class NicIterator<T>
        implements X {

    /**
     * Position is the pair (current, index). A null current with index -1 means before the first
     * node, which is the state set by the constructor and by beforeFirst().
     */
    private NicList<T> myList;          // The list to iterate through.
    private NicNode<T> current;         // The current node of the list
    private int index;                  // The current index of the list

    /**
     * Constructor, takes a Niclist object to iterate through. (Should be a
     * NicList object already casted as a <T> object).
     *
     * @param myList The list object to iterate through
     */
    protected NicIterator(NicList<T> myList) {
        this.myList = myList;
        beforeFirst();
    }

    /**
     * Re-initializes the iterator to its start position (before first node).
     */
    public void beforeFirst() {
        current = null;
        index = -1;
    }

    /**
     * Sets the iterator to the first node in the list
     *
     * @return True if the iterator has a list to use, False otherwise.
     */
    public boolean first() {
        try {
            // getFirst() throws on an empty list, so the catch returns false and current and index
            // stay unchanged.
            current = myList.getFirst();
            index = 0;
            return true;
        } catch (Exception exc) {
            return false;
        }
    }

    /**
     * Sets the iterator to the last node in the list
     *
     * @return True if the iterator has a list to use, False otherwise.
     */
    public boolean last() {
        try {
            current = myList.getLast();
            // Index comes from the list length so that it matches the node returned by getLast().
            index = myList.getLength() - 1;
            return true;
        } catch (Exception exc) {
            return false;
        }
    }

    /**
     * Moves the iterator to the next node in the list. If the iterator is
     * currently before the first node, this will set the iterator to the first
     * node.
     *
     * @return True if the iterator has a list to use, False otherwise.
     */
    public boolean next() {
        // From before-first, next() lands on the first node rather than the second.
        if (current == null) {
            try {
                current = myList.getFirst();
                index = 0;
            } catch (Exception exc) {
                return false;
            }
            return true;
        }

        try {
            // At the last node getAfter() throws, so next() returns false and stays on the last
            // node. Loops like while (next()) stop there.
            current = current.getAfter();
            index++;
            return true;
        } catch (Exception exc) {
            return false;
        }
    }

    /**
     * Move the iterator to the previous node. Does nothing if the given list
     * is not double linked, or if the iterator is before the first node.
     *
     * @return True if a previous node was found, False if there isn't.
     */
    public boolean previous() {
        // Singly linked lists keep no before links, so there is nothing to step back to.
        if (!myList.isDoubleLinked()) {
            return false;
        }

        try {
            // At the first node getBefore() throws, and before-first current is null. Both cases
            // end in the catch and return false without moving.
            current = current.getBefore();
            index--;
            return true;
        } catch (Exception exc) {
            return false;
        }
    }

    /**
     * Moves the iterator to a given index
     *
     * @param index The index value to move to
     * @throws Exception When a bad index is supplied
     */
    public void goToIndex(int index)
            throws Exception {

        // getNode() checks that the index is 0 to length-1 and throws before anything is assigned,
        // so a bad index leaves the iterator where it was.
        current = myList.getNode(index);
        this.index = index;
    }

    /**
     * Get the current index value of the iterator
     *
     * @return The current index value
     */
    public int getIndex() {
        return index;
    }

    /**
     * Get the length of the list being iterated through
     *
     * @return The length of the list being iterated through
     */
    public int getLength() {
        return myList.getLength();
    }

    /**
     * Is the list being iterated through empty?
     *
     * @return True if the list is empty
     */
    public boolean isEmpty() {
        return myList.isEmpty();
    }

    /**
     * Get the value from a selected T object at the current iterator node
     *
     * @return The T value from the current node
     * @throws Exception when the iterator is before the first node
     */
    public T getThing()
            throws Exception {

        // Before-first there is no node to read, so call next() or first() before this.
        if (current == null) {
            throw new Exception(BEFORE_FIRST);
        }

        return current.getThing();
    }

    /**
     * Sets the iterator's current node Thing
     *
     * @param thing The Thing to be set at the current node Thing value
     * @throws Exception when the iterator is before the first node
     */
    public void setThing(T thing)
            throws Exception {

        if (current == null) {
            throw new Exception(BEFORE_FIRST);
        }

        current.setThing(thing);
    }

    /**
     * Get the node at the given index. Navigates the list from either the first
     * or last node, depending on which is closest to the given index.
     *
     * @param index The index of the node to locate
     * @return The NicNode<> found at the given index
     * @throws Exception when a bad index is given
     */
    protected NicNode<T> get(int index)
            throws Exception {

        if ((index < 0) || (index >= myList.getLength())) {
            throw new Exception(BAD_LIST_IDX);
        }

        NicNode<T> tmpNode;

        // Walks from whichever end is nearer. With length 10 and index 7, 10 - 1 - 7 = 2 is less
        // than 7, so it takes two steps back from the last node.
        if (myList.isDoubleLinked() && ((myList.getLength() - 1 - index) < index)) {
            tmpNode = myList.getLast();

            for (int i = myList.getLength() - 1; tmpNode.hasBefore() && (i > index); i--) {
                tmpNode = tmpNode.getBefore();
            }
        } else {
            tmpNode = myList.getFirst();

            for (int i = 0; tmpNode.hasAfter() && (i < index); i++) {
                tmpNode = tmpNode.getAfter();
            }
        }

        return tmpNode;
    }

    /**
     * Get value stored at the T object at index i
     *
     * @param index Index of the node that has the desired T object
     * @return The T value of node i
     * @throws Exception when a bad index is given
     */
    public T getThing(int index)
            throws Exception {

        return get(index).getThing();
    }
}
