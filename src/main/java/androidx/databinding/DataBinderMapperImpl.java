package androidx.databinding;

/**
 * The program's mapper that DataBindingUtil loads, in the form the build tools generate: it hands
 * every layout to the app's mapper, which brings in those of its modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.fentedex.doctor.DataBinderMapperImpl());
  }
}
