package solrifen.mcp.hdzfdx.app.scene.domain;

import java.io.Serializable;

/**
 * 校园场景分类.
 */
public class categoryEntity implements Serializable {

}
