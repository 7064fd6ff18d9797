package com.quarero.ppp.app.object;

/**
 * One row of the user list; name is the user's nick name.
 */
public class ListUserInfo {
	private String id;
	private String name;
	private String kind;

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}
}
