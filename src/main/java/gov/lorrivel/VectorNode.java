package gov.lorrivel;

/**
 * Base node type: by default it is not stateful and reports no change on a new state set.
 */
abstract class VectorNode {

    public boolean isStateful(){
        return false;
    }

    /**
     * Called with a new set of state values.
     * @param stateSet the new set of state values.
     * @return true if some element changed; false by default.
     */
    public boolean onStateChange(int[] stateSet) {
        return false;
    }
}
