/*
 * A run of count indices from start; lastIndex gives the last one, so start 3 and count 4 gives 6.
 */
package q8;

public class IndexRange {
    public int count = 0;
    public int start = 0;

    public int lastIndex() {
        return (this.start + this.count) - 1;
    }

    public IndexRange(int start, int count) {
        this.start = start;
        this.count = count;
    }

    public IndexRange() {
    }
}
