package b3;

// A holder of one value, b (CandleActivity keeps its AudioRecord in it).
public class a_2<T> {
    public T b;
}
