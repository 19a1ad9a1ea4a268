package appUtil;

/**
 * 用户信息(娃娃币等)已从服务器更新完成的事件
 */
public class UpdateSucessful {
}
