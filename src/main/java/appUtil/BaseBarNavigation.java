/*
 * Single-method callback that BaseBarLayoutUtil runs when the toolbar's navigation icon is
 * clicked.
 */
package appUtil;

/**
 * 标题栏返回图标的点击回调
 */
public interface BaseBarNavigation {
    void navigationToDo();
}
