/*
 * getBits returns nextInt from the subclass's Random, so any int, negative included.
 */
package app.random;

import java.util.Random;

/**
 * 随机数生成器，抽象方法由各子类实现
 */
public abstract class RandomIntProvider extends TickSource {

    @Override
    public int getBits() {
        return getRandom().nextInt();
    }

    public abstract Random getRandom();
}
