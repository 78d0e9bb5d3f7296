package com.raltevo.simple;

/**
 * A node of the request-manager fragment tree.
 */
public interface TreeNode {
}
