/*
 * Callback for each entry in a tree walk, given the root, depth, file, hidden-file flag and caller
 * data.
 */
package gov.lorrivel;

import java.io.File;

interface FileVisitor
{
	void visit(String rootPath, int depth, File file, boolean ignoreHidden, Object data);
}
