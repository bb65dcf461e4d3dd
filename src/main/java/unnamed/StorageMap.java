package unnamed;

import java.util.HashMap;

/**
 * 按键存放运行时状态的表；访问由使用方加锁。
 */
public class StorageMap<K, V> extends HashMap<K, V> {
}
