/*
 * Abstract operations on linked nodes: three compare-and-set updates that report whether the swap
 * happened, plus plain setters for a node's next link and its waiting thread.
 */
package app.util3;

import concurrent.NodeRef;
import concurrent.NodeRef2;
import concurrent.NodeState;

public abstract class NodeLinkOps {
    public abstract boolean casNodeLinks(NodeRef owner, NodeRef2 expected, NodeRef2 updated);

    public abstract boolean casNodeState(NodeRef owner, NodeState expected, NodeState updated);

    public abstract boolean casObjectField(NodeRef owner, Object expected, Object updated);

    public abstract void setNextNode(NodeState node, NodeState next);

    public abstract void setNodeWaiter(NodeState node, Thread thread);
}
