/*
 * Groups a user's resume data from one response: the base profile in userInfo, education entries
 * that reuse the UserInfo type, and lists of Practice, Exercitation and ProjectExperience records.
 */
package com.obvalin.innervation.model;

import java.io.Serializable;
import java.util.List;

public class UserResume extends ResponseData implements Serializable {
	public String isexist;
	public UserInfo userInfo;
	public List<UserInfo> eduList;
	public List<Practice> practiceList;
	public List<Exercitation> exercitationList;

    public List<ProjectExperience> projectExperienceList;

    @Override
    public String toString() {
	
	return "UserResume [isexist=" + isexist + ", userInfo=" + userInfo + ", eduList=" + eduList
		+ ", practiceList=" + practiceList + ", exercitationList=" + exercitationList + "]";
	}
	
}
