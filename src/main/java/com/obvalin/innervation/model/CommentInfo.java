/*
 * Comment record that sorts in one of two orders, chosen by its isHotComment flag. equals and
 * hashCode both use only id and isHotComment, so two comments with the same id but different flags
 * are unequal.
 */
package com.obvalin.innervation.model;

/**
 * 评论信息
 */
public class CommentInfo extends ResponseData implements
        Comparable<CommentInfo>
{
    
    public String id;
    
    public String userid;
    
    public String username;
    
    public String headimage;
    
    public String commenttime;
    
    public String content;
    
    // 点赞次数
    public Integer praisetimes;
    
    // 是否可点击
    public Boolean clickable = true;
    
    // 是否为热门评论，决定排序方式
    public Boolean isHotComment = true;
    
    public Integer count;
    
    @Override
    public boolean equals(Object o)
    {
        boolean result = false;
        
        if (o != null)
        {
            if (getClass() == o.getClass())
            {
                CommentInfo info = (CommentInfo) o;
                
                if ((id == null ? info.id == null : id.equals(info.id))
                        && (isHotComment == null ? info.isHotComment == null
                                : isHotComment.equals(info.isHotComment)))
                {
                    result = true;
                }
            }
        }
        
        return result;
    }
    
    @Override
    public int hashCode()
    {
        // The hash is 31 * hash(id) + hash(isHotComment), with null counted as 0, and it matches
        // the two fields that equals compares.
        int result = id == null ? 0 : id.hashCode();
        result = 31 * result
                + (isHotComment == null ? 0 : isHotComment.hashCode());
        return result;
    }
    
    @Override
    public int compareTo(CommentInfo o)
    {
        int result = 0;
        
        // Only this object's flag picks the order, and both orders are descending. With
        // praisetimes 5 here and 12 in o, the result is positive, so o sorts first. Time strings
        // compare lexicographically, and a null flag, count or time throws NullPointerException.
        if (isHotComment)
        {
            // 点赞数降序比较
            result = o.praisetimes.compareTo(this.praisetimes);
        }
        else
        {
            // 评论发表时间降序比较
            result = o.commenttime.compareTo(this.commenttime);
        }
        
        return result;
    }
    
    
    @Override
    public String toString()
    {
        return "CommentInfo=[id=" + id + ",userid=" + userid + ",username="
                + username + ",headimage=" + headimage + ",commenttime="
                + commenttime + ",content=" + content + ",praisetimes="
                + praisetimes + "]";
    }
    
}
