package callback

/**
 * 首页创建回调，注册方不需要实现任何方法
 */
interface HomeCreateCallback
