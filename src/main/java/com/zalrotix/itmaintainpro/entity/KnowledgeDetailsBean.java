/*
 * Holds one parsed reply about a single knowledge entry as nested serializable beans: an outer
 * envelope with status text and a data part, the data part with a count and one entry, and the
 * entry with its own list of comments. All state lives in plain fields reached through getters and
 * setters, with no checks, defaults or conversion, so whatever is set is returned unchanged. Every
 * nested type also implements Serializable, which lets the whole tree go through Java
 * serialization as one object graph, provided the List stored in commentVoList is itself
 * serializable.
 */
package com.zalrotix.itmaintainpro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested types, so the runtime computes one from
 * the class shape; adding, removing or retyping a field changes it, and instances serialized
 * before the change can no longer be read back.
 */
public class KnowledgeDetailsBean implements Serializable {

  /**
   * Null until set; a caller reading getData().getInfoList() must check each step, since nothing
   * here fills in defaults.
   */
  private DataBean data;
  /**
   * The status fields errorCode, errorMsg and resCode are kept as raw text; this class never reads
   * them, so deciding success from them is left to the caller.
   */
  private String errorCode;
  private String errorMsg;
  private String resCode;
  /**
   * Stored as text, not parsed into a date or time type.
   */
  private String responseTime;

  public DataBean getData() {
    return data;
  }

  public void setData(DataBean data) {
    this.data = data;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(String errorCode) {
    this.errorCode = errorCode;
  }

  public String getErrorMsg() {
    return errorMsg;
  }

  public void setErrorMsg(String errorMsg) {
    this.errorMsg = errorMsg;
  }

  public String getResCode() {
    return resCode;
  }

  public void setResCode(String resCode) {
    this.resCode = resCode;
  }

  public String getResponseTime() {
    return responseTime;
  }

  public void setResponseTime(String responseTime) {
    this.responseTime = responseTime;
  }

  /**
   * Payload part of the reply; it is serializable so it travels with the envelope.
   */
  public static class DataBean implements Serializable {

    /**
     * Being a primitive int, count reads 0 until set, while every other field in this tree reads
     * null; a 0 here cannot tell an unset count from a real zero.
     */
    private int count;
    /**
     * Despite its name this holds one InfoListBean, not a collection; the entry's list lives
     * inside it as commentVoList.
     */
    private InfoListBean infoList;

    public int getCount() {
      return count;
    }

    public void setCount(int count) {
      this.count = count;
    }

    public InfoListBean getInfoList() {
      return infoList;
    }

    public void setInfoList(InfoListBean infoList) {
      this.infoList = infoList;
    }

    /**
     * One knowledge entry. Every scalar field is a String, including the ones holding counts, so a
     * caller doing arithmetic must parse them and handle null or non-numeric text itself.
     */
    public static class InfoListBean implements Serializable {

      private String canOperate;
      private String careFlag;
      /**
       * commentsNumber, praiseNumber and viewNumber are counts carried as text; for example a
       * value of "12" must go through Integer.parseInt before it can be incremented.
       */
      private String commentsNumber;
      private String createBy;
      private String createName;
      private String createTime;
      private String faultImage;
      private String headUrl;
      private String id;
      /**
       * Spelled isThumb here but isthumb in CommentVoListBean, so a name-based mapper binds the
       * two to differently cased keys.
       */
      private String isThumb;
      private String knowledgeType;
      /** The question's text (its phenomenon, as published). */
      private String phenomeno;
      private String praiseNumber;
      private String relationType;
      /**
       * releasedHours is text as well; no unit conversion or parsing happens in this class.
       */
      private String releasedHours;
      private String textContent;
      private String theme;
      private String viewNumber;
      /**
       * Null until set, and an empty list is a different state from null; code iterating it must
       * test for null first.
       */
      private List<CommentVoListBean> commentVoList;

      public String getCanOperate() {
        return canOperate;
      }

      public void setCanOperate(String canOperate) {
        this.canOperate = canOperate;
      }

      public String getCareFlag() {
        return careFlag;
      }

      public void setCareFlag(String careFlag) {
        this.careFlag = careFlag;
      }

      public String getCommentsNumber() {
        return commentsNumber;
      }

      public void setCommentsNumber(String commentsNumber) {
        this.commentsNumber = commentsNumber;
      }

      public String getCreateBy() {
        return createBy;
      }

      public void setCreateBy(String createBy) {
        this.createBy = createBy;
      }

      public String getCreateName() {
        return createName;
      }

      public void setCreateName(String createName) {
        this.createName = createName;
      }

      public String getCreateTime() {
        return createTime;
      }

      public void setCreateTime(String createTime) {
        this.createTime = createTime;
      }

      public String getFaultImage() {
        return faultImage;
      }

      public void setFaultImage(String faultImage) {
        this.faultImage = faultImage;
      }

      public String getHeadUrl() {
        return headUrl;
      }

      public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
      }

      public String getId() {
        return id;
      }

      public void setId(String id) {
        this.id = id;
      }

      public String getIsThumb() {
        return isThumb;
      }

      public void setIsThumb(String isThumb) {
        this.isThumb = isThumb;
      }

      public String getKnowledgeType() {
        return knowledgeType;
      }

      public void setKnowledgeType(String knowledgeType) {
        this.knowledgeType = knowledgeType;
      }

      public String getPraiseNumber() {
        return praiseNumber;
      }

      public void setPraiseNumber(String praiseNumber) {
        this.praiseNumber = praiseNumber;
      }

      public String getRelationType() {
        return relationType;
      }

      public void setRelationType(String relationType) {
        this.relationType = relationType;
      }

      public String getReleasedHours() {
        return releasedHours;
      }

      public void setReleasedHours(String releasedHours) {
        this.releasedHours = releasedHours;
      }

      public String getTextContent() {
        return textContent;
      }

      public String getPhenomeno() {
        return phenomeno;
      }

      public void setTextContent(String textContent) {
        this.textContent = textContent;
      }

      public String getTheme() {
        return theme;
      }

      public void setTheme(String theme) {
        this.theme = theme;
      }

      public String getViewNumber() {
        return viewNumber;
      }

      public void setViewNumber(String viewNumber) {
        this.viewNumber = viewNumber;
      }

      /**
       * Returns the stored list itself, not a copy, so adding or removing items through it changes
       * this bean.
       */
      public List<CommentVoListBean> getCommentVoList() {
        return commentVoList;
      }

      public void setCommentVoList(List<CommentVoListBean> commentVoList) {
        this.commentVoList = commentVoList;
      }

      /**
       * One comment on the entry. It declares no nested list of its own, so any link between
       * comments is carried only in text fields such as parentId and commentId.
       */
      public static class CommentVoListBean  implements Serializable {

        private String answerdCount;
        private String answeredHeadUrl;
        private String answeredName;
        private String canOperate;
        private String commentId;
        private String commentsNumber;
        private String content;
        private String createTime;
        private String hasAnsweredTime;
        /**
         * Lower-case isthumb, unlike InfoListBean's isThumb; renaming either changes the key a
         * name-based mapper looks for.
         */
        private String isthumb;
        private String loginId;
        private String parentId;
        private String praiseNumber;
        private String relationType;
        /**
         * Both content and textContent are declared here; this class does not relate them, it only
         * stores whichever values are set.
         */
        private String textContent;

        public String getAnswerdCount() {
          return answerdCount;
        }

        public void setAnswerdCount(String answerdCount) {
          this.answerdCount = answerdCount;
        }

        public String getAnsweredHeadUrl() {
          return answeredHeadUrl;
        }

        public void setAnsweredHeadUrl(String answeredHeadUrl) {
          this.answeredHeadUrl = answeredHeadUrl;
        }

        public String getAnsweredName() {
          return answeredName;
        }

        public void setAnsweredName(String answeredName) {
          this.answeredName = answeredName;
        }

        public String getCanOperate() {
          return canOperate;
        }

        public void setCanOperate(String canOperate) {
          this.canOperate = canOperate;
        }

        public String getCommentId() {
          return commentId;
        }

        public void setCommentId(String commentId) {
          this.commentId = commentId;
        }

        public String getCommentsNumber() {
          return commentsNumber;
        }

        public void setCommentsNumber(String commentsNumber) {
          this.commentsNumber = commentsNumber;
        }

        public String getContent() {
          return content;
        }

        public void setContent(String content) {
          this.content = content;
        }

        public String getCreateTime() {
          return createTime;
        }

        public void setCreateTime(String createTime) {
          this.createTime = createTime;
        }

        public String getHasAnsweredTime() {
          return hasAnsweredTime;
        }

        public void setHasAnsweredTime(String hasAnsweredTime) {
          this.hasAnsweredTime = hasAnsweredTime;
        }

        public String getIsthumb() {
          return isthumb;
        }

        public void setIsthumb(String isthumb) {
          this.isthumb = isthumb;
        }

        public String getLoginId() {
          return loginId;
        }

        public void setLoginId(String loginId) {
          this.loginId = loginId;
        }

        public String getParentId() {
          return parentId;
        }

        public void setParentId(String parentId) {
          this.parentId = parentId;
        }

        public String getPraiseNumber() {
          return praiseNumber;
        }

        public void setPraiseNumber(String praiseNumber) {
          this.praiseNumber = praiseNumber;
        }

        public String getRelationType() {
          return relationType;
        }

        public void setRelationType(String relationType) {
          this.relationType = relationType;
        }

        public String getTextContent() {
          return textContent;
        }

        public void setTextContent(String textContent) {
          this.textContent = textContent;
        }
      }
    }
  }
}
