package com.welvivia.guoshuoapp.utils;

import com.alibaba.fastjson.serializer.ValueFilter;

import java.math.BigDecimal;
import java.math.RoundingMode;

//处理BigDecimal数值
public class BigDecimalValueFilter implements ValueFilter {
  @Override
  public Object process(Object object, String name, Object value) {
    if (null == value) {
      return value;
    }

    if (value instanceof BigDecimal) {
      // BigDecimal becomes a two-decimal string, e.g. 5 gives "5.00"; more decimals round half up.
      return ((BigDecimal) value).setScale(2, RoundingMode.HALF_UP).toString();
    }

    return value;
  }
}
