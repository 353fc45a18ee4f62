package gizz.list;

/**
 * Linked list class. Can be singly (inext) or doubly (before/after) linked.
 *
 * @param <T>
 */
public class NicList<T>
        implements X {

    /**
     * Every node added must share this link type, because add() rejects a mismatched node with
     * BAD_LINK. first is null for an empty list, and length counts the nodes reachable from first.
     */
    private boolean doubleLink = DFLT_LINK;
    private NicNode<T> first = null;
    private NicNode<T> last = null;
    private int length = 0;

    /**
     * Default constructor, generates a doubly linked list
     */
    public NicList() {
    }

    /**
     * Constructor with option to have a doubly linked list
     *
     * @param dbl True to have list doubly linked
     */
    public NicList(boolean dbl) {
        this();
        // Must be set before any add(), since add() compares each node's link type against this
        // flag.
        doubleLink = dbl;
    }

    /**
     * Retrieves the node at the given index location in the list
     *
     * @param index index of the location to retrieve the node from
     * @return The node at the given list index location
     * @throws Exception if a bad index value is given
     */
    protected NicNode<T> getNode(int index)
            throws Exception {

        if ((index < 0) || (index >= length)) {
            throw new Exception(BAD_LIST_IDX);
        }

        NicNode<T> tmpNode;

        // A singly linked list can only walk forward. Otherwise the nearer end is used, with ties
        // going to the front: with length 5, index 2 walks from first and index 3 walks one step
        // back from last.
        if (!doubleLink || (index <= (length - 1 - index))) {
            tmpNode = first;

            for (int i = 0; i != index; i++) {
                tmpNode = tmpNode.getAfter();
            }
        } else {
            tmpNode = last;

            for (int i = length - 1; i != index; i--) {
                tmpNode = tmpNode.getBefore();
            }
        }

        return tmpNode;
    }

    /**
     * Returns the first node in the given list
     *
     * @return The first node in the list
     * @throws Exception if list is empty
     */
    protected NicNode<T> getFirst()
            throws Exception {

        if (first == null) {
            throw new Exception(EMPTY_LIST);
        }

        return first;
    }

    /**
     * Returns the last node in the given list, searching from either the start
     * or the end of the list
     *
     * @param fromFirst True to search from the start of the list, False means
     * search begins from the end
     * @return The last node in the list
     * @throws Exception if list is empty
     */
    private NicNode<T> getLast(boolean fromFirst)
            throws Exception {

        if (first == null) {
            throw new Exception(EMPTY_LIST);
        } else if (fromFirst) {
            // Walks the after links. This finds the true end when a chain of nodes has just been
            // appended and last is not yet updated.
            NicNode<T> currNode = first;

            while (currNode.hasAfter()) {
                currNode = currNode.getAfter();
            }

            return currNode;
        } else {
            return last;
        }
    }

    /**
     * Returns the last node in the given list
     *
     * @return The last node in the list
     * @throws Exception if list is empty
     */
    protected NicNode<T> getLast()
            throws Exception {

        return getLast(false);
    }

    /**
     * Add a NicNode object to the end of the list
     *
     * @param addNode NicNode, the same double/single linked value as this list
     * @throws Exception When an argument causes problems
     */
    public void add(NicNode<T> addNode)
            throws Exception {

        if (addNode == null) {
            throw new Exception(NULL_DATA);
        } else if (doubleLink != addNode.isDoubleLinked()) {
            throw new Exception(BAD_LINK);
        }

        // Clears any back link the incoming head still holds, so the list's first node has no
        // before.
        if (addNode.isDoubleLinked()) {
            addNode.setBefore(null);
        }

        if (first == null) {
            first = addNode;
            // The added node may head a chain, and every node after it joins the list and is
            // counted.
            this.length = countNodes(addNode);

            if (this.length > 1) {
                this.last = getLast(true);
            } else {
                this.last = addNode;
            }
        } else {
            last.setAfter(addNode);

            if (doubleLink) {
                addNode.setBefore(last);
            }

            // Appending a chain of 3 nodes to a list of 2 gives length 5, and last is then found
            // by walking from first.
            int addLength = countNodes(addNode);
            this.length += addLength;

            if (addLength > 1) {
                this.last = getLast(true);
            } else {
                this.last = addNode;
            }
        }
    }

    /**
     * Add a list item of type T or anything inherited from T, to the end of the
     * list
     *
     * @param addItem The T object to add to the list
     * @throws Exception When an argument causes problems
     */
    public void add(T addItem)
            throws Exception {

        // The wrapper node takes this list's link type, so this overload never fails with
        // BAD_LINK.
        add(new NicNode<T>(addItem, doubleLink));
    }

    /**
     * Removes the node at the given index in the list
     *
     * @param index index of the node to be removed
     * @return The removed node
     * @throws Exception when a bad index value is given
     */
    public NicNode<T> remove(int index)
            throws Exception {

        if ((index < 0) || (index >= this.length)) {
            throw new Exception(BAD_LIST_IDX);
        }

        NicIterator<T> tmpIter = this.getIterator();
        tmpIter.goToIndex(index);

        NicNode<T> remNode = getNode(index);

        if (index == 0) {           // If the first node is being removed
            try {
                // With a single node getAfter() throws, and the catch leaves the list with first
                // null.
                this.first = remNode.getAfter();

                if (doubleLink) {
                    this.first.setBefore(null);
                }
            } catch (Exception e) {
                this.first = null;
            }
            this.length--;

        } else if (index == this.length - 1) { // If the last node is being removed
            if (!doubleLink) {
                // Without before links, the predecessor has to be found by walking from the front.
                NicNode<T> prevNode = getNode(index - 1);
                prevNode.setAfter(null);
                this.last = prevNode;
            } else {
                this.last = this.last.getBefore();
                this.last.setAfter(null);
            }
            this.length--;
        } else {                    // If it's not the first or last node
            NicNode<T> afterNode = remNode.getAfter();

            // A singly linked list must look up the predecessor by index to link around the
            // removed node.
            if (!doubleLink) {
                (getNode(index - 1)).setAfter(afterNode);
            } else {
                remNode.getBefore().setAfter(afterNode);
                afterNode.setBefore(remNode.getBefore());
            }

            this.length--;
        }

        return remNode;
    }

    /**
     * Empties the list (deletes all the nodes and resets the first/last nodes
     * to null)
     */
    public void empty() {

        // On an empty list currNode is null, so hasAfter() throws NullPointerException. The empty
        // catch swallows it and the fields are still reset below.
        NicNode<T> currNode = first;
        NicNode<T> nextNode = currNode;

        try {
            // Each node's links and data are cleared as the walk passes it, so the next node has
            // to be saved first.
            while (currNode.hasAfter()) {   // Move nextNode ahead one
                nextNode = currNode.getAfter();
                currNode.empty();
                currNode = nextNode;
            }

            // After the loop nextNode is the last node (or first, for a one-node list), which the
            // loop itself never clears.
            nextNode.empty();
        } catch (Exception e) {
        }

        first = null;
        last = null;
        length = 0;
    }

    /**
     * Is the list doubly linked?
     *
     * @return True if the list is doubly linked
     */
    public boolean isDoubleLinked() {
        return doubleLink;
    }

    /**
     * Returns the length of the list
     *
     * @return The length of the list
     */
    public int getLength() {
        return this.length;
    }

    /**
     * Returns if the given list is empty or not
     *
     * @return True if the list is empty.
     */
    public boolean isEmpty() {
        return (length == 0);
    }

    /**
     * Returns an iterator for the given list
     *
     * @return The NicIterator for the list
     */
    public NicIterator<T> getIterator() {
        return new NicIterator<T>(this);
    }

    /**
     * Returns just the string representation of all the values of each
     * ListItem, concatenated in list order.
     * Depends on the toString() method for each object
     */
    @Override
    public String toString() {
        if (this.length == 0) {
            return "List is empty";
        }

        String contents = "";

        try {
            NicIterator<T> tmpIter = this.getIterator();

            // A fresh iterator starts before the first node, so the first next() reads index 0,
            // and next() returns false after the last node.
            while (tmpIter.next()) {
                contents += tmpIter.getThing().toString();
            } // End while has a next object
        } catch (Exception e) {
            contents += "\n**********\n" +
                    e.getMessage() + "\n**********\n" +
                    e.getStackTrace() + "\n**********\n";
        } // End try
        return contents;
    } // End toString

    /**
     * A function without java functionality for counting the number of nodes in
     * a list
     *
     * @param node The first node in the list
     * @return The number of nodes in the list
     */
    public static int countNodes(NicNode node) {
        int count = 0;

        if (node != null) {
            count++;

            // Follows after links only, so passing a middle node counts it and the nodes after it.
            // A null node gives 0.
            while (node.hasAfter()) {
                try {
                    node = node.getAfter();
                    count++;
                } catch (Exception e) {
                }
            }
        }

        return count;
    }
}
