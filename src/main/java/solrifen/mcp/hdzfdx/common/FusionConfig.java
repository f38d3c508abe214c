/*
 * Declares FusionConfig as an empty class that holds no fields or methods.
 */
package solrifen.mcp.hdzfdx.common;

public class FusionConfig {

}
