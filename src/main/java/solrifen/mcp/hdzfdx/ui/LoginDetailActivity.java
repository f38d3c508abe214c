package solrifen.mcp.hdzfdx.ui;

/**
 * <p>Title: LoginDetailActivity</p>
 * <p>Description: 门户登录授权页, 与 DetailActivity 相同的页面容器</p>
 */
public class LoginDetailActivity extends DetailActivity {

}
