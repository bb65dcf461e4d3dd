/*
 * Carries one piece of media to be sent: a type code, the paths of the content and of its
 * thumbnail, and two flags, all stored as given with no checks. It implements Serializable, so the
 * whole object can travel through Java serialization.
 */
package com.tencent.wework.msg.model;

import java.io.Serializable;

public class MediaSendData
  implements Serializable
{
  private String contentPath;
  private boolean isFire;
  private boolean isOrigin;
  private String thumbnailPath;
  private int type;
  
  /**
   * Defaults isFire to false and isOrigin to true.
   */
  public MediaSendData(int type, String contentPath, String thumbnailPath)
  {
    this(type, contentPath, thumbnailPath, false, true);
  }
  
  public MediaSendData(int type, String contentPath, String thumbnailPath, boolean isFire, boolean isOrigin)
  {
    setType(type);
    setContentPath(contentPath);
    setThumbnailPath(thumbnailPath);
    setIsFire(isFire);
    setOrigin(isOrigin);
  }
  
  public String getContentPath()
  {
    return this.contentPath;
  }
  
  public boolean getIsFire()
  {
    return this.isFire;
  }
  
  public String getThumbnailPath()
  {
    return this.thumbnailPath;
  }
  
  public int getType()
  {
    return this.type;
  }
  
  public boolean isOrigin()
  {
    return this.isOrigin;
  }
  
  public void setContentPath(String contentPath)
  {
    this.contentPath = contentPath;
  }
  
  public void setIsFire(boolean isFire)
  {
    this.isFire = isFire;
  }
  
  public void setOrigin(boolean isOrigin)
  {
    this.isOrigin = isOrigin;
  }
  
  public void setThumbnailPath(String thumbnailPath)
  {
    this.thumbnailPath = thumbnailPath;
  }
  
  public void setType(int type)
  {
    this.type = type;
  }
}
