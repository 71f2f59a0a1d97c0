/*
 * Builds CollectInfo records from a favourites-list XML response, streamed through SAX callbacks.
 * startElement creates a fresh model object when a collect or one of its nested items opens, such
 * as news, job, tutor job, campus talk, job fair, talent talk or enterprise article, and sets the
 * mId and mType context keys to that item's kind. endElement takes the buffered text of each
 * closing leaf element, trims it, writes it into whichever object the keys select, then empties
 * mBuf. Closing a nested item attaches it to the current CollectInfo, and closing collect appends
 * the record to mRespObj.dataList.
 */
package com.obvalin.innervation.parser;

import com.obvalin.innervation.model.CampustalkInfo;
import com.obvalin.innervation.model.CollectInfo;
import com.obvalin.innervation.model.EntArticleInfo;
import com.obvalin.innervation.model.JobDetailsInfo;
import com.obvalin.innervation.model.NewsInfo;
import com.obvalin.innervation.model.TutorjobInfo;
import com.obvalin.innervation.model.WisdomInfo;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class CollectParser extends BaseParser {
	/**
	 * Context keys that decide which model object receives shared tags such as id, name or
	 * content. They usually change together, but some branches test one key and some the other, so
	 * both must be kept in step.
	 */
	private String mId = "CollectInfo";
	private String mType = "CollectInfo";
	private CollectInfo mCollectInfo;
	
	private NewsInfo mNewsInfo;
	private JobDetailsInfo mJobInfo;
	private TutorjobInfo mTutorjobInfo;
	private CampustalkInfo mCampustalkInfo;
	private CampustalkInfo mJobFairInfo;
	private WisdomInfo wisdomInfo;
	private EntArticleInfo entArticleInfo;
	/**
	 * Text of the most recent count element. It is copied into each CollectInfo only when that
	 * collect closes, so a count that arrives after a record has closed never reaches that record.
	 */
	public String counts = "";
	
	@Override
	public void endElement(String uri, String localName, String qName) {
		// A parasitem sits inside an entarticleinfo, so when it closes the keys return to the
		// article and later article fields are written to entArticleInfo again.
		if (localName.equals("parasitem")) {
			mId = "entarticleinfo";
			mType = "entarticleinfo";
		} else if (localName.equals("code")) {
			mRespObj.code = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("msg")) {
			mRespObj.msg = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("id")) {
			// id appears in several item kinds, and mId picks the target. Under the tutorjobinfo
			// or parasitem key no branch matches, so that text is dropped, though mBuf is still
			// cleared.
			if (mId.equals("CollectInfo")) {//判断是那个的id
				mCollectInfo.id = mBuf.toString().trim();
			} else if(mId.equals("newinfo")){
				mNewsInfo.id = mBuf.toString().trim();
			} else if(mId.equals("jobinfo")){
				mJobInfo.id = mBuf.toString().trim();;
			} else if(mId.equals("campustalkinfo")){
				mCampustalkInfo.id = mBuf.toString().trim();;
			} else if(mId.equals("jobfairsinfo")){
				mJobFairInfo.id = mBuf.toString().trim();
			} else if(mId.equals("talenttalkinfo")){
				wisdomInfo.id = mBuf.toString().trim();
			} else if(mId.equals("entarticleinfo")){
				entArticleInfo.id = mBuf.toString().trim();
			}
			mBuf.setLength(0);
		} else if (localName.equals("isvalid")) {
			// An isvalid read directly inside a collect, before any nested item opens, is
			// discarded.
			if(mType.equals("CollectInfo")){
				
			}else{
				if (mType.equals("newinfo")) {
					mNewsInfo.isvalid = mBuf.toString().trim();
				} else if (mType.equals("jobinfo")) {
					mJobInfo.isvalid = mBuf.toString().trim();
				} else if (mType.equals("campustalkinfo")) {
					mCampustalkInfo.isvalid = mBuf.toString().trim();
				} else if (mType.equals("jobfairsinfo")) {
					mJobFairInfo.isvalid = mBuf.toString().trim();
				}else if (mId.equals("talenttalkinfo")){
					wisdomInfo.isvalid = mBuf.toString().trim();
				}else if (mId.equals("tutorjobinfo")){
					mTutorjobInfo.isvalid = mBuf.toString().trim();
				}else if (mId.equals("entarticleinfo")){
					entArticleInfo.isvalid = mBuf.toString().trim();
				}
			}
			
			mBuf.setLength(0);
		} else if (localName.equals("type")) {
			if (mType.equals("CollectInfo")) {
				mCollectInfo.type = mBuf.toString().trim();//收藏类型
			} else if (mType.equals("newinfo")) {
				mNewsInfo.type = mBuf.toString().trim();
			}
			mBuf.setLength(0);
		} else if (localName.equals("collecttime")) {
			// collecttime, userid and similar fields go straight to mCollectInfo whatever the
			// current key, so they need a collect element to have opened first, since mCollectInfo
			// starts null.
			mCollectInfo.collecttime = mBuf.toString().trim();//收藏时间
			mBuf.setLength(0);
		} else if (localName.equals("jobid")) {
			// jobid and tutorid always fill mTutorjobInfo, so they must follow a tutorjobinfo
			// start.
			mTutorjobInfo.jobId = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("tutorid")) {
			mTutorjobInfo.tutorId = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("count")) {
			// count is not tied to any item; it only updates counts, which later collects pick up.
			counts  = mBuf.toString().trim();
		
			mBuf.setLength(0);
		}else if (localName.equals("istutor")) {
			mJobInfo.istutor = mBuf.toString().trim();//标记工作是否是家教
			mBuf.setLength(0);
		} else if (localName.equals("title")) {
			// Every title outside an enterprise article context goes to mNewsInfo. For example, a
			// title read under the jobinfo key would land on the news object.
			if(mType.equals("entarticleinfo")){
				entArticleInfo.title = mBuf.toString().trim();
			}else{
				mNewsInfo.title = mBuf.toString().trim();//新闻标题
			}
			mBuf.setLength(0);
		} else if (localName.equals("workmodecode")) {
			mJobInfo.workmodecode = mBuf.toString().trim();//工作方式
			mBuf.setLength(0);
		} else if (localName.equals("content")) {
			if (mType.equals("newinfo")) {
				mNewsInfo.content = mBuf.toString().trim();
			}else if(mType.equals("talenttalkinfo")){
				wisdomInfo.content =  mBuf.toString().trim();
			}else if(mType.equals("entarticleinfo")){
				if(mType.equals("parasitem")){
					
				}else{
					entArticleInfo.content =  mBuf.toString().trim();
				}
			}
			mBuf.setLength(0);
		} else if (localName.equals("pic")) {
			mNewsInfo.pic = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("segments")) {
			mNewsInfo.segments = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("userid")) {
			mCollectInfo.userid = mBuf.toString().trim();
			mBuf.setLength(0);
		} else if (localName.equals("publishdate")) {
			mNewsInfo.publishdate =mBuf.toString().trim();//发布时间
			mBuf.setLength(0);
		} else if (localName.equals("iscollect")) {
			if(mType.equals("newinfo")){
				mNewsInfo.iscollect = mBuf.toString().trim();
			}
			mBuf.setLength(0);
		}else if (localName.equals("newinfo")) {
			mCollectInfo.newsinfo = mNewsInfo;
			mBuf.setLength(0);
		}else if (localName.equals("headimage")) {
			// Elements with empty branches like this one are ignored, but clearing mBuf stops
			// their text from being prepended to the next field.
			mBuf.setLength(0);
		}  else if (localName.equals("name")) {
			if (mType.equals("jobinfo")) {
				mJobInfo.name = mBuf.toString().trim();
			} else if (mType.equals("campustalkinfo")) {
				mCampustalkInfo.name = mBuf.toString().trim();
			} else if (mType.equals("jobfairsinfo")) {
				mJobFairInfo.name = mBuf.toString().trim();
			}else if (mId.equals("talenttalkinfo")){
				wisdomInfo.userName = mBuf.toString().trim();
			}else if (mId.equals("tutorjobinfo")){
				mTutorjobInfo.name = mBuf.toString().trim();
			}
			mBuf.setLength(0);
		} else if (localName.equals("companyname")) {
			mJobInfo.company = mBuf.toString().trim();//公司名称
			mBuf.setLength(0);
		}else if (localName.equals("minsalary")) {
			mJobInfo.minsalary = mBuf.toString().trim();//最小工资
			mBuf.setLength(0);
		}else if (localName.equals("salary")) {
			mTutorjobInfo.salary = mBuf.toString().trim();
			mBuf.setLength(0);
		}else if (localName.equals("addressname")) {
			mJobInfo.addressname = mBuf.toString().trim();//公司地址
			mBuf.setLength(0);
		}else if (localName.equals("maxsalary")) {
			mJobInfo.maxsalary = mBuf.toString().trim();//最大工资
			mBuf.setLength(0);
		}else if (localName.equals("createtime")) {
			if (mType.equals("jobinfo")) {
				mJobInfo.createtime = mBuf.toString().trim();//时间
			}else if(mType.equals("talenttalkinfo")){
				wisdomInfo.time = mBuf.toString().trim();
			}else if(mType.equals("tutorjobinfo")){
				mTutorjobInfo.createTime =  mBuf.toString().trim();
			}else if(mType.equals("entarticleinfo")){
				entArticleInfo.createtime =  mBuf.toString().trim();
			}
			mBuf.setLength(0);
		}else if (localName.equals("updatetime")) {
			
			mBuf.setLength(0);
		}else if (localName.equals("viewcnt")) {//浏览数
			
			mBuf.setLength(0);
		}else if (localName.equals("subjectname")) {
			mTutorjobInfo.subjectName = mBuf.toString().trim();//科目
			mBuf.setLength(0);
		}else if (localName.equals("jobdetail")) {
			mCollectInfo.jobinfo = mJobInfo;
			mBuf.setLength(0);
		}else if (localName.equals("tutorjobinfo")) {
			mCollectInfo.tutorjobInfo = mTutorjobInfo;
			mBuf.setLength(0);
		}else if (localName.equals("tutorjobid")) {
			mJobInfo.turtorId = mBuf.toString().trim();
			mBuf.setLength(0);
		}else if (localName.equals("campustalk")) {
			mCollectInfo.campustalkInfo = mCampustalkInfo;
			mBuf.setLength(0);
		}else if (localName.equals("jobfairs")) {
			// Job fairs are stored in the same campustalkInfo slot as campus talks, so a collect
			// holding both keeps whichever closes last.
			mCollectInfo.campustalkInfo = mJobFairInfo;
			mBuf.setLength(0);
		}else if (localName.equals("talenttalk")) {
			mCollectInfo.wisdomInfo =  wisdomInfo;
			mBuf.setLength(0);
		}else if (localName.equals("istopic")) {
			
			mBuf.setLength(0);
		}else if (localName.equals("from")) {
			
			mBuf.setLength(0);
		}else if (localName.equals("paraisecount")) {//点赞数
			
			mBuf.setLength(0);
		}  else if (localName.equals("starttime")) {
			// Any starttime outside a campus talk context is written to mJobFairInfo.
			if (mType.equals("campustalkinfo")) {
				mCampustalkInfo.starttime = mBuf.toString().trim();
			}else{
				mJobFairInfo.starttime = mBuf.toString().trim();
			}
			mBuf.setLength(0);
		} else if (localName.equals("collect")) {
			// Each finished record takes the current counts value just before it is appended.
			mCollectInfo.counts = counts;
			mRespObj.dataList.add(mCollectInfo);
			mBuf.setLength(0);
		}else if (localName.equals("entid")) {
			entArticleInfo.entId = mBuf.toString().trim();
			mBuf.setLength(0);
		}else if (localName.equals("picurl")) {//图片路径
			
			mBuf.setLength(0);
		}else if (localName.equals("entname")) {//企业名称
			
			mBuf.setLength(0);
		}else if (localName.equals("commentcnt")) {//评论数
			
			mBuf.setLength(0);
		}else if (localName.equals("entarticleinfo")) {

			mCollectInfo.entariticleinfo = entArticleInfo;
			mBuf.setLength(0);
		}else if (localName.equals("praise")) {

			mBuf.setLength(0);
		}
		else if (localName.equals("qq")) {

			mBuf.setLength(0);
		}
		else if (localName.equals("contractor")) {

			mBuf.setLength(0);
		}
		else if (localName.equals("phone")) {

			mBuf.setLength(0);
		}
		else if (localName.equals("email")) {

			mBuf.setLength(0);
		}else if (localName.equals("email")) {

			mBuf.setLength(0);
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// Opening collects starts a new result list, dropping any records added earlier.
		if (localName.equals("collects")) {
			mRespObj.dataList = new ArrayList<>();
		} else if (localName.equals("collect")){
			// Only a new collect and the close of parasitem reset the keys, restoring routing to
			// the CollectInfo itself.
			mId = "CollectInfo";
			mType = "CollectInfo";
			mCollectInfo = new CollectInfo();
		}else if (localName.equals("newinfo")){
			mId = "newinfo";
			mType = "newinfo";
			mNewsInfo = new NewsInfo();
		}else if (localName.equals("jobdetail")){
			mId = "jobinfo";
			mType = "jobinfo";
			mJobInfo = new JobDetailsInfo();
		}else if (localName.equals("campustalk")){
			mId = "campustalkinfo";
			mType = "campustalkinfo";
			mCampustalkInfo  = new CampustalkInfo();
		}else if (localName.equals("jobfairs")){
			mId = "jobfairsinfo";
			mType = "jobfairsinfo";
			mJobFairInfo = new CampustalkInfo();
		}else if (localName.equals("tutorjobinfo")){
			mId = "tutorjobinfo";
			mType = "tutorjobinfo";
			mTutorjobInfo = new TutorjobInfo();
		}else if (localName.equals("talenttalk")){
			mId = "talenttalkinfo";
			mType = "talenttalkinfo";
			wisdomInfo = new WisdomInfo();
		}else if (localName.equals("entarticleinfo")){
			mId = "entarticleinfo";
			mType = "entarticleinfo";
			entArticleInfo = new EntArticleInfo();
		}else if(localName.equals("parasitem")){
			mId = "parasitem";
			mType = "parasitem";
		}
	}

}
