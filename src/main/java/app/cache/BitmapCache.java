package app.cache;

import android.graphics.Bitmap;

import java.util.Collection;

/**
 * 图片缓存接口。
 * 
 */
public interface BitmapCache
{
  /**
   * 获取缓存的图片。
   * 
   * @param id 缓存键
   * @return bitmap
   */
  Bitmap get(String id);

  /**
   * 添加图片
   * 
   * @param id 缓存键
   * @param bitmap 图片
   */
  boolean put(String id, Bitmap bitmap);

  /**
   * 删除图片
   */
  Bitmap remove(String id);
  
  /**
   * 清空缓存。
   */
  void clear();

  /**
   * Returns the cached bitmaps; this interface leaves the element type of the collection open.
   */
  Collection values();
}
