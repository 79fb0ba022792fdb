package androidx.databinding;

/**
 * The app's merged binding mapper, as the data binding compiler makes it: DataBindingUtil reaches
 * the app's layouts through it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new atpl.cc.collegeonestudent.DataBinderMapperImpl());
    }
}
