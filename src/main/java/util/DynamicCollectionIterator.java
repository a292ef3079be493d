package util;

import java.util.Iterator;
import java.util.List;

//Walks a list by position, so it follows the list as it changes during the walk.
public class DynamicCollectionIterator<T> implements Iterator<T> {
	private List<T> list;
	private int index = 0;//Position of the next element.
	
	public DynamicCollectionIterator(List<T> list) {
		this.list = list;
	}
	
	public boolean hasNext() {
		// Size is read on every call, so elements added during the walk are still reached.
		return index < list.size();
	}//end of method hasNext.
	
	public T next() {
		return list.get(index++);
	}//end of method next.

}//end of class DynamicCollectionIterator.
