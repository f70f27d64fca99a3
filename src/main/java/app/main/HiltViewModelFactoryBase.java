package app.main;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Hilt 生成的 ViewModel 组件基类，向 {@code HiltViewModelFactory} 提供 ViewModel 工厂入口。
 */
public abstract class HiltViewModelFactoryBase implements ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
