{"menu": [{"str": "Test 1", "url": "syn_test_1.js"}, {"str": "Test 2", "url": "syn_test_2.js"}],
 "syn_test_1": {"head": "Synonyms - Test 1", "qa": [
  {"q": "Synonym of HAPPY", "o": ["Sad", "Joyful", "Angry", "Tired"], "a": "Joyful"},
  {"q": "Synonym of BIG", "o": ["Large", "Small", "Thin", "Short"], "a": "Large"},
  {"q": "Synonym of FAST", "o": ["Slow", "Late", "Quick", "Weak"], "a": "Quick"}]},
 "syn_test_2": {"head": "Synonyms - Test 2", "qa": [
  {"q": "Synonym of BRAVE", "o": ["Timid", "Courageous", "Lazy", "Rude"], "a": "Courageous"},
  {"q": "Synonym of BEGIN", "o": ["End", "Stop", "Start", "Wait"], "a": "Start"},
  {"q": "Synonym of SMART", "o": ["Clever", "Dull", "Slow", "Plain"], "a": "Clever"}]}}
