/*
 * Compares two collections as unordered groups by giving each element a key (from a supplied
 * KeyGenerator, or its hash code as a string) and then checking the matched elements one by one.
 * sameElements drives the flow. toKeyMap builds one key map per side. partitionKeys tags keys with
 * flag 1 for the first side and 2 for the second, ORs the tags so shared keys get 3, and splits
 * the values into three caller-supplied sets. allContained and containsElement then run the final
 * membership test.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CollectionUtil {

	public interface KeyGenerator<T> {
		String generateKey(T obj);
	}

	/**
	 * Returns true for the same reference and false if only one side is null. Otherwise no key may
	 * be unique to either side, c1's size must equal the number of shared values, and every c1
	 * element must match one of them. Example: c1=[a,b] and c2=[b,a] with distinct keys give both
	 * keys flag 3, so result2Set has size 2, equal to c1's size, and each element matches. A
	 * ClassCastException or NullPointerException thrown during the match step yields false instead
	 * of propagating.
	 */
	public static <T> boolean sameElements(Collection<T> c1, Collection<T> c2,
			final KeyGenerator<T> keyGenerator, final Comparator<T> comparator) {
		if (c1 == c2) {
			return true;
		} else if (c1 != null && c2 != null) {
			Set<T> result1Set = new HashSet<T>();
			Set<T> result2Set = new HashSet<T>();
			Set<T> mergeSet = new HashSet<T>();
			Map<String, T> oldKeyMap = toKeyMap(c1, keyGenerator);
			Map<String, T> newKeyMap = toKeyMap(c2, keyGenerator);
			// After this call result1Set holds values whose key appears only in c1, mergeSet holds
			// values whose key appears only in c2, and result2Set holds the c2 values for keys
			// present in both.
			partitionKeys(oldKeyMap, newKeyMap, result1Set, result2Set,
					mergeSet);
			boolean equeal = false;
			if (result1Set.isEmpty() && mergeSet.isEmpty()
					&& c1.size() == result2Set.size()) {
				try {
					equeal = allContained(result2Set, c1, comparator);
				} catch (ClassCastException e) {
					equeal = false;
				} catch (NullPointerException e) {
					equeal = false;
				}
			}

			return equeal;
		} else {
			return false;
		}
	}

	/**
	 * Returns false at the first element not found in otherElements; an empty elements collection
	 * returns true.
	 */
	public static <T> boolean allContained(Set<T> otherElements,
			Collection<T> elements, Comparator<T> comparator) {
		Iterator<T> iterator = elements.iterator();
		T currentElement;
		do {
			if (!iterator.hasNext()) {
				return true;
			}

			currentElement = iterator.next();
		} while (containsElement(otherElements, currentElement, comparator));

		return false;
	}

	/**
	 * A null element matches only a null entry. Otherwise each entry is tested with the comparator
	 * when one is given, or else with element.equals, so the set's own hashing is not used for the
	 * lookup.
	 */
	public static <T> boolean containsElement(Set<T> elements, T element,
			Comparator<T> comparator) {
		Iterator<T> iterator1 = elements.iterator();
		if (element == null) {
			do {
				if (!iterator1.hasNext()) {
					return false;
				}
			} while (iterator1.next() != null);

			return true;
		} else {

			while (iterator1.hasNext()) {
				if (comparator != null) {
					if (comparator.compare(element, iterator1.next()) == 0)
						return true;
				} else {
					if (element.equals(iterator1.next()))
						return true;
				}
			}

			return false;
		}
	}

	/**
	 * Depends on flags 1 and 2 being distinct bits, so OR-ing them gives 3 for a key on both
	 * sides. Values for shared keys are taken from the new map, not the old one.
	 */
	public static <T> void partitionKeys(Map<String, T> oldCollection,
			Map<String, T> newCollection, Set<T> result1Set, Set<T> result2Set,
			Set<T> mergeSet) {
		Map<String, Integer> oldKeys = tagKeys(oldCollection, 1);
		Map<String, Integer> newKeys = tagKeys(newCollection, 2);

		Map<String, Integer> resultKeys = new HashMap<String, Integer>();
		mergeFlags(resultKeys, oldKeys);
		mergeFlags(resultKeys, newKeys);

		// get returns null for a flag that no key carries; collectValues treats that as an empty
		// key set.
		final SparseArray<Set<String>> resultKeysMappedByFlag = groupKeysByFlag(resultKeys);
		collectValues(oldCollection, resultKeysMappedByFlag.get(1), result1Set);
		collectValues(newCollection, resultKeysMappedByFlag.get(2), mergeSet);
		collectValues(newCollection, resultKeysMappedByFlag.get(3), result2Set);
	}

	private static <T> Set<T> collectValues(Map<String, T> sourceMap,
			Set<String> keys, Set<T> result) {
		// When result is null, a fresh set is filled and returned, so a caller passing null must
		// use the return value.
		final Set<T> resultSet = result == null ? new HashSet<T>() : result;
		if (sourceMap != null && keys != null) {
			for (String key : keys) {
				resultSet.add(sourceMap.get(key));
			}
		}
		return resultSet;
	}

	/**
	 * 把具有同样flag的key值放到一个集合，集合集中放一个map里
	 */
	private static SparseArray<Set<String>> groupKeysByFlag(
			Map<String, Integer> keyFlagMap) {
		final SparseArray<Set<String>> result = new SparseArray<Set<String>>();
		if (keyFlagMap != null && !keyFlagMap.isEmpty()) {
			for (Map.Entry<String, Integer> entry : keyFlagMap.entrySet()) {
				final int flag = entry.getValue();
				Set<String> keys = result.get(flag);
				if (keys == null) {
					keys = new HashSet<String>();
					result.put(flag, keys);
				}
				keys.add(entry.getKey());
			}
		}
		return result;
	}

	/**
	 * 合并map1中的key值，把flag值其中的值进行或运算
	 */
	private static void mergeFlags(Map<String, Integer> map1,
			Map<String, Integer> map2) {
		if (map1 != null && map2 != null && !map2.isEmpty()) {
			for (Map.Entry<String, Integer> entry : map2.entrySet()) {
				final String key = entry.getKey();
				// A key absent from map1 is copied with its flag unchanged. A key already present
				// gets the bitwise OR of both flags, with a null incoming flag treated as 0.
				final Integer oldFlag = map1.get(key);
				if (oldFlag != null) {
					final int newFlag = entry.getValue() == null ? 0 : entry
							.getValue();
					final int combinedFlag = oldFlag | newFlag;
					map1.put(key, combinedFlag);
				} else {
					map1.put(key, entry.getValue());
				}
			}
		}
	}

	/**
	 * 把collection集合中每个元素的hashcode放入map中
	 */
	public static <T> Map<String, T> toKeyMap(Collection<T> collection,
			KeyGenerator<T> keyGenerator) {
		Map<String, T> resultSet = new HashMap<String, T>();
		if (collection != null && !collection.isEmpty()) {
			// Elements with equal keys overwrite one another, so the map can hold fewer entries
			// than the collection, and the last such element wins.
			if (keyGenerator == null) {
				for (T t : collection) {
					resultSet.put(String.valueOf(t.hashCode()), t);
				}
			} else {
				for (T t : collection) {
					resultSet.put(keyGenerator.generateKey(t), t);
				}
			}
		}

		return resultSet;
	}

	/**
	 * 给T对象打上标签，建立了map，key是keyMap中的key，flag是标签
	 */
	private static <T> Map<String, Integer> tagKeys(Map<String, T> keyMap,
			int flag) {
		final Map<String, Integer> flaggedKeys = new HashMap<String, Integer>();
		if (keyMap != null && !keyMap.isEmpty()) {
			for (String key : keyMap.keySet()) {
				flaggedKeys.put(key, flag);
			}
		}
		return flaggedKeys;
	}

}
