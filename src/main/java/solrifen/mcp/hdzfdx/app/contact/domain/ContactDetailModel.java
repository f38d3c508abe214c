package solrifen.mcp.hdzfdx.app.contact.domain;

import java.io.Serializable;

/**
 * 联系人详情.
 */
public class ContactDetailModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userId;
	private String name;
	private String department;
	private String phone;
	private String mobile;
	private String email;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
