/*
 * Declares schoolAreaListEntity as an empty class, with no fields or methods.
 */
package solrifen.mcp.hdzfdx.app.scene.domain;

public class schoolAreaListEntity {

}
