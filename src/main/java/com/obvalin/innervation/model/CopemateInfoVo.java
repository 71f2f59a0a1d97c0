/*
 * Response record for one alumni query result, holding user id, name and account, school and
 * profession codes, plan, picture URL, sex, and employer type, industry and job name.
 */
package com.obvalin.innervation.model;

//查询校友返回信息实体类
public class CopemateInfoVo extends ResponseData {
	
	//用户ID
	public String uuid;
	
	//用户姓名
	public String userName;
	
	//用户账号
	public String userCounts;
	
	//用户学校代码
    public String universityCode;
    
    //用户专业代码
    public String professionCode;

    public String plan;

    //用户图像地址
    public String imgURL;
    
    //用户性别
    public String sex;
    
    //企业类型
    public String enttype;
    
    //企业所在行业
    public String entindustry;
    
    public String jobname;
    
    
    public CopemateInfoVo()
    {
        
    }

    /**
     * Sets only these seven fields; sex, enttype, entindustry and jobname stay null.
     */
    public CopemateInfoVo(String uuid, String userName, String userCounts, String universityCode,
            String professionCode, String plan, String imgURL)
    {
        
        this.uuid = uuid;
        this.userName = userName;
        this.userCounts = userCounts;
        this.universityCode = universityCode;
        this.professionCode = professionCode;
        this.plan = plan;
        this.imgURL = imgURL;
        
    }
    

    @Override
    public String toString()
    {
        // Prints professionCode under the label professionName and universityCode under
        // schoolName, and leaves out userCounts, sex and entindustry.
        return "CopemateInfoVo [enttype=" + enttype + ", imgURL=" + imgURL + ", jobname=" + jobname + ", plan=" + plan
                + ", professionName=" + professionCode + ", schoolName=" + universityCode + ", userName=" + userName + ", uuid="
                + uuid + "]";
    }
    
}
