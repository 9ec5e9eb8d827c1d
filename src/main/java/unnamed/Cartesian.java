package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Every way of picking one value from each of several value lists.
 */
public class Cartesian {
    /**
     * The combinations come in odometer order, with the last list changing fastest. No lists
     * give one empty combination; any empty list gives none.
     */
    public static <T> Iterable<List<T>> cartesianProductLists(Iterable<? extends Iterable<? extends T>> sets) {
        List<List<T>> values = Lists.newArrayList();

        for (Iterable<? extends T> set : sets) {
            values.add(ImmutableList.<T>copyOf(set));
        }

        List<List<T>> product = Lists.newArrayList();
        int[] indices = new int[values.size()];

        for (List<T> list : values) {
            if (list.isEmpty()) {
                return product;
            }
        }

        while (true) {
            List<T> combination = Lists.newArrayListWithCapacity(values.size());

            for (int i = 0; i < indices.length; ++i) {
                combination.add(values.get(i).get(indices[i]));
            }

            product.add(combination);
            int position = indices.length - 1;

            while (position >= 0 && ++indices[position] == values.get(position).size()) {
                indices[position] = 0;
                --position;
            }

            if (position < 0) {
                return product;
            }
        }
    }
}
